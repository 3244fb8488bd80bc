// Stand-in for the maker's content server client (not available): the paging parameters of a request.
package stark.common.api;

import java.util.HashMap;
import java.util.Map;

public class StkApi {

    static final String PARAM_PAGE = "page";
    static final String PARAM_PAGE_SIZE = "pageSize";

    public static Map<String, Object> createParamMap(int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put(PARAM_PAGE, page);
        map.put(PARAM_PAGE_SIZE, pageSize);
        return map;
    }
}
