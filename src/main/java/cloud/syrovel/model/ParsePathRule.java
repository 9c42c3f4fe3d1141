/*
 * Holds a path sample, a regex and a key list for JSON. Lombok's all-args constructor takes them
 * in declaration order, so reordering the fields changes its signature.
 */
package cloud.syrovel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ParsePathRule {

    @JSONField(name = "PathSample")
    public String pathSample;

    @JSONField(name = "Regex")
    public String regex;

    @JSONField(name = "Keys")
    public List<String> keys;
}
