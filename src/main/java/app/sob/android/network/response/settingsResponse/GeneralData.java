/*
 * General app settings: a title, a default language, a force-update flag and a terms page URL,
 * each returned unchanged by a plain getter.
 */
package app.sob.android.network.response.settingsResponse;

public class GeneralData {
    private String title;
    private String default_language;
    private Integer force_app_to_update_latest_version;
    private String website_terms_conditions_page_url;

    public String getTitle() {
        return title;
    }

    public String getDefault_language() {
        return default_language;
    }

    /**
     * A boxed Integer flag that may be null. Unboxing it directly throws NullPointerException.
     */
    public Integer getForce_app_to_update_latest_version() {
        return force_app_to_update_latest_version;
    }

    public String getWebsite_terms_conditions_page_url() {
        return website_terms_conditions_page_url;
    }
}
