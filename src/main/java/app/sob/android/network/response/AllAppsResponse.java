/*
 * Response of the app list call: a status code and the apps, starting empty.
 */
package app.sob.android.network.response;

import java.util.ArrayList;
import java.util.List;

public class AllAppsResponse {
    private int code;
    private List<Data> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }
}
