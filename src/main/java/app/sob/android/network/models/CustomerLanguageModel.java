/*
 * One entry in a language list: name, title and code are fixed at construction, and checked is the
 * only state that changes, false until set.
 */
package app.sob.android.network.models;

public class CustomerLanguageModel {
    private String name;
    private String title;
    private String code;
    private boolean checked;

    public CustomerLanguageModel(String name, String title, String code) {
        this.name = name;
        this.title = title;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
