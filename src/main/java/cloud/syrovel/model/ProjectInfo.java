/*
 * Maps project details to and from JSON by capitalised @JSONField names, and Lombok's @Data
 * generates accessors. Because topicCount is a primitive, an absent TopicCount key yields 0.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class ProjectInfo {

    @JSONField(name = "ProjectName")
    public String projectName;

    @JSONField(name = "ProjectId")
    public String projectId;

    @JSONField(name = "Description")
    public String description;

    @JSONField(name = "CreateTime")
    public String createTime;

    @JSONField(name = "InnerNetDomain")
    public String innerNetDomain;

    @JSONField(name = "TopicCount")
    public int topicCount;
}
