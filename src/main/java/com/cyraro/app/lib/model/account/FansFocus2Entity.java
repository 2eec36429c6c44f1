/*
 * Plain user model for the followers and following lists, whose identity is only its id.
 * Relationship and profile fields can change without changing equality, so an entry that was
 * updated is still found by equals or in hashed collections.
 */
package com.cyraro.app.lib.model.account;

/**
 * A user in the followers / following lists. relationship: -1 none, 0 mutual, 1 following, 2 self,
 * 3 fan. Two entries with the same id are the same user (the lists match them with equals).
 */
public class FansFocus2Entity {

    private String id;

    private String display_name;

    private String logo;

    private String description;

    /**
     * Starts at 0 for a new object, which is one of the relationship codes, until it is set.
     */
    private int relationship;

    public FansFocus2Entity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FansFocus2Entity that = (FansFocus2Entity) o;
        // Compares ids only, so two entries with id "u1" and different relationships are equal,
        // and two entries with null ids are equal too.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, so equal entries always give the same
        // hash.
        return id != null ? id.hashCode() : 0;
    }
}
