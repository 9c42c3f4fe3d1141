/*
 * Holds a JSON-mapped result as a list of schema strings, a string-to-string type map and rows of
 * string-keyed maps.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class AnalysisResult {

    @JSONField(name = "Schema")
    public List<String> schema;

    @JSONField(name = "Type")
    public Map<String, String> type;

    @JSONField(name = "Data")
    public List<Map<String, String>> data;
}
