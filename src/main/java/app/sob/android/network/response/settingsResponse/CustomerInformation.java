/*
 * Customer information settings: a master enable flag plus three entries, for business email,
 * business phone and share app. Each entry has its own enable flag, title, value, icon and icon
 * color. Flags are boxed Integers and texts are Strings, each returned unchanged by a plain
 * getter, so any of them may be null.
 */
package app.sob.android.network.response.settingsResponse;

public class CustomerInformation {
    /**
     * The master flag is its own field, apart from the three entry flags. Nothing in this class
     * links them, so callers decide how the master and entry flags combine.
     */
    private Integer enable_customer_information_bool;
    private Integer enable_business_email_bool;
    private String business_email_title;
    private String business_email_value;
    private String business_email_icon;
    /**
     * The icon color is kept as a plain String. Its format is not checked or parsed here.
     */
    private String business_email_iconcolor;
    private Integer enable_business_phone_bool;
    private String business_phone_title;
    private String business_phone_value;
    private String business_phone_icon;
    private String business_phone_iconcolor;
    private Integer enable_share_app_bool;
    private String share_app_title;
    private String share_app_value;
    private String share_app_icon;
    private String share_app_iconcolor;

    /**
     * Returns the boxed Integer itself, which may be null. Unboxing it straight into an int throws
     * NullPointerException, so check for null before comparing.
     */
    public Integer getEnable_customer_information_bool() {
        return enable_customer_information_bool;
    }

    public Integer getEnable_business_email_bool() {
        return enable_business_email_bool;
    }

    public String getBusiness_email_title() {
        return business_email_title;
    }

    public String getBusiness_email_value() {
        return business_email_value;
    }

    public String getBusiness_email_icon() {
        return business_email_icon;
    }

    public String getBusiness_email_iconcolor() {
        return business_email_iconcolor;
    }

    public Integer getEnable_business_phone_bool() {
        return enable_business_phone_bool;
    }

    public String getBusiness_phone_title() {
        return business_phone_title;
    }

    public String getBusiness_phone_value() {
        return business_phone_value;
    }

    public String getBusiness_phone_icon() {
        return business_phone_icon;
    }

    public String getBusiness_phone_iconcolor() {
        return business_phone_iconcolor;
    }

    public Integer getEnable_share_app_bool() {
        return enable_share_app_bool;
    }

    public String getShare_app_title() {
        return share_app_title;
    }

    public String getShare_app_value() {
        return share_app_value;
    }

    public String getShare_app_icon() {
        return share_app_icon;
    }

    public String getShare_app_iconcolor() {
        return share_app_iconcolor;
    }
}
