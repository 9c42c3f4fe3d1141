/*
 * Maps a notification group to and from JSON by its @JSONField key names, keeping notify types as
 * plain strings and recipients as nested Receiver objects, while Lombok's @Data adds accessors and
 * equality.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class AlarmNotifyGroupInfo {
    @JSONField(name = "AlarmNotifyGroupName")
    public String alarmNotifyGroupName;

    @JSONField(name = "AlarmNotifyGroupId")
    public String alarmNotifyGroupId;

    @JSONField(name = "NotifyType")
    public List<String> notifyType;

    @JSONField(name = "Receivers")
    public List<Receiver> receivers;

    @JSONField(name = "CreateTime")
    public String createTime;

    @JSONField(name = "ModifyTime")
    public String modifyTime;
}
