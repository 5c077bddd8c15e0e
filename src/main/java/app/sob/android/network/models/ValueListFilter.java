/*
 * Holds a filter's chosen categories, tags and attribute groups, plus two boolean flags. Every
 * list starts empty, and the getters hand out the stored lists themselves. deepCopy gives a copy
 * whose lists and AttributeValues are new objects, so adding to or replacing the copy's lists
 * leaves this filter unchanged.
 */
package app.sob.android.network.models;

import java.util.ArrayList;

import app.sob.android.network.response.Values;

public class ValueListFilter {
    private ArrayList<Values> categoriesList = new ArrayList<>();
    private ArrayList<Values> tagList = new ArrayList<>();
    private ArrayList<AttributeValues> attributeList = new ArrayList<>();
    /**
     * Both flags are false until set.
     */
    private boolean isFormCategory;
    private boolean isFormTags;

    public ArrayList<Values> getCategoriesList() {
        return categoriesList;
    }

    public void setCategoriesList(ArrayList<Values> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public ArrayList<Values> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<Values> tagList) {
        this.tagList = tagList;
    }

    public ArrayList<AttributeValues> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<AttributeValues> attributeList) {
        this.attributeList = attributeList;
    }

    public boolean isFormCategory() {
        return isFormCategory;
    }

    public void setFormCategory(boolean formCategory) {
        isFormCategory = formCategory;
    }

    public boolean isFormTags() {
        return isFormTags;
    }

    public void setFormTags(boolean formTags) {
        isFormTags = formTags;
    }

    // The copy gets its own lists and its own AttributeValues, so edits to the copy (such as a new
    // selectedAttributeList) leave this filter unchanged.
    public ValueListFilter deepCopy() {
        ValueListFilter copy = new ValueListFilter();
        // A null list is not copied, so the copy keeps its own empty list; a filter with null tags
        // copies to one with no tags.
        if (categoriesList != null) {
            // The new list holds the same Values objects. Values has mutable fields, so editing
            // one element shows through both filters.
            copy.categoriesList = new ArrayList<>(categoriesList);
        }
        if (tagList != null) {
            copy.tagList = new ArrayList<>(tagList);
        }
        if (attributeList != null) {
            ArrayList<AttributeValues> attributes = new ArrayList<>();
            for (AttributeValues attribute : attributeList) {
                // Each group is rebuilt field by field, so the copy never shares an
                // AttributeValues with the original.
                AttributeValues attributeCopy = new AttributeValues();
                attributeCopy.setAId(attribute.getAId());
                attributeCopy.setALabel(attribute.getALabel());
                attributeCopy.setAIconName(attribute.getAIconName());
                if (attribute.getAttributeList() != null) {
                    attributeCopy.setAttributeList(new ArrayList<>(attribute.getAttributeList()));
                }
                if (attribute.getSelectedAttributeList() != null) {
                    attributeCopy.setSelectedAttributeList(new ArrayList<>(attribute.getSelectedAttributeList()));
                }
                attributes.add(attributeCopy);
            }
            copy.attributeList = attributes;
        }
        // The flags are plain booleans and are copied by value.
        copy.isFormCategory = isFormCategory;
        copy.isFormTags = isFormTags;
        return copy;
    }
}
