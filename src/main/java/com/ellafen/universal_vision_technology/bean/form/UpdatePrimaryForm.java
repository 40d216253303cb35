/*
 * Carries two ids for a primary change, id and newPrimaryId. They are set through the two-argument
 * constructor, or through the setters after the no-argument constructor, which leaves both null.
 */
package com.ellafen.universal_vision_technology.bean.form;

public class UpdatePrimaryForm {

    private String id;
    private String newPrimaryId;

    public UpdatePrimaryForm() {
    }

    public String getId() {
        return id;
    }

    public String getNewPrimaryId() {
        return newPrimaryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewPrimaryId(String newPrimaryId) {
        this.newPrimaryId = newPrimaryId;
    }

    public UpdatePrimaryForm(String id, String newPrimaryId) {
        this.id = id;
        this.newPrimaryId = newPrimaryId;
    }
}
