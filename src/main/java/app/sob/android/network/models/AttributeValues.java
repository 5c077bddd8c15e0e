/*
 * One attribute group of a filter: its id, label and icon name, every value on offer, and the
 * values chosen. Both lists start empty rather than null, so callers can add to them at once, but
 * the setters accept any list, including null. The getters return the stored lists themselves, so
 * changes made through them change this object. ValueListFilter.deepCopy rebuilds these objects
 * field by field.
 */
package app.sob.android.network.models;

import java.util.ArrayList;

import app.sob.android.network.response.Values;

public class AttributeValues {
    private String aId;
    private String aLabel;
    private String aIconName;
    private ArrayList<Values> attributeList = new ArrayList<>();
    /**
     * Kept separate from attributeList, so a selection can be replaced without touching the values
     * on offer.
     */
    private ArrayList<Values> selectedAttributeList = new ArrayList<>();

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getALabel() {
        return aLabel;
    }

    public void setALabel(String aLabel) {
        this.aLabel = aLabel;
    }

    public String getAIconName() {
        return aIconName;
    }

    public void setAIconName(String aIconName) {
        this.aIconName = aIconName;
    }

    public ArrayList<Values> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<Values> attributeList) {
        this.attributeList = attributeList;
    }

    public ArrayList<Values> getSelectedAttributeList() {
        return selectedAttributeList;
    }

    public void setSelectedAttributeList(ArrayList<Values> selectedAttributeList) {
        this.selectedAttributeList = selectedAttributeList;
    }
}
