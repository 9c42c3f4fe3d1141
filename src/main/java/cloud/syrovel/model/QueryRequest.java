/*
 * Maps one query entry to and from JSON by capitalised key names, and its three int fields default
 * to 0 when their keys are absent.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class QueryRequest {

    @JSONField(name = "TopicId")
    public String topicId;

    @JSONField(name = "TopicName")
    public String topicName;

    @JSONField(name = "Query")
    public String query;

    @JSONField(name = "Number")
    public int number;

    @JSONField(name = "StartTimeOffset")
    public int startTimeOffset;

    @JSONField(name = "EndTimeOffset")
    public int endTimeOffset;
}
