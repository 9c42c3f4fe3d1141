package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class RequestCycle {

    /**
     * Period or Fixed.
     */
    @JSONField(name = "Type")
    public String type;

    /**
     * Minutes; primitive, so a missing Time key reads as 0.
     */
    @JSONField(name = "Time")
    public int time;
}
