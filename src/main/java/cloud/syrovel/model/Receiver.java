/*
 * Fastjson maps these fields to the capitalized keys named in each @JSONField. Lombok's @Data adds
 * accessors, equals, hashCode and toString over all six fields.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class Receiver {

    @JSONField(name = "ReceiverType")
    public String receiverType;

    @JSONField(name = "ReceiverNames")
    public List<String> receiverNames;

    @JSONField(name = "ReceiverChannels")
    public List<String> receiverChannels;

    @JSONField(name = "StartTime")
    public String startTime;

    @JSONField(name = "EndTime")
    public String endTime;

    @JSONField(name = "Webhook")
    public String webhook;
}
