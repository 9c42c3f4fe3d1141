/*
 * Maps an alarm record to and from JSON with fastjson, using the capitalised key name in each
 * @JSONField, while Lombok's @Data generates accessors, equals, hashCode and toString.
 * Deserialising it also fills the nested QueryRequest, RequestCycle and AlarmNotifyGroupInfo
 * objects.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class AlarmInfo {

    @JSONField(name = "ProjectId")
    public String projectId;

    @JSONField(name = "AlarmId")
    public String alarmId;

    @JSONField(name = "AlarmName")
    public String alarmName;

    /**
     * This field and the two period fields are primitives, so they read as false or 0 when their
     * keys are absent from the JSON.
     */
    @JSONField(name = "Status")
    public boolean status;

    @JSONField(name = "QueryRequest")
    public List<QueryRequest> queryRequest;

    @JSONField(name = "RequestCycle")
    public RequestCycle requestCycle;

    @JSONField(name = "Condition")
    public String condition;

    @JSONField(name = "TriggerPeriod")
    public int triggerPeriod;

    @JSONField(name = "AlarmPeriod")
    public int alarmPeriod;

    @JSONField(name = "AlarmNotifyGroup")
    public List<AlarmNotifyGroupInfo> alarmNotifyGroup;

    @JSONField(name = "UserDefineMsg")
    public String userDefineMsg;

    @JSONField(name = "CreateTime")
    public String createTime;

    @JSONField(name = "ModifyTime")
    public String modifyTime;
}
