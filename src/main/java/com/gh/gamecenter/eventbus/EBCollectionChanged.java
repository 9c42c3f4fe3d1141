/*
 * Carries a collection change as an event: the id of the item, whether it was collected (true) or
 * uncollected (false), and which kind of item it is, given as a CollectionHelper.CollectionType.
 * Setters allow all three values to be changed after construction.
 */
package com.gh.gamecenter.eventbus;

import app.analytics3.CollectionHelper;

public class EBCollectionChanged {

    public EBCollectionChanged(String id, boolean isColleciton, CollectionHelper.CollectionType type) {
        this.id = id;
        this.isColleciton = isColleciton;
        this.collectionType = type;
    }

    private CollectionHelper.CollectionType collectionType;


    private String id;
    //是否收藏和取消收藏
    private boolean isColleciton;

    public CollectionHelper.CollectionType getCollectionType() {
        return collectionType;
    }

    public String getId() {
        return id;
    }

    public boolean isColleciton() {
        return isColleciton;
    }

    public void setColleciton(boolean colleciton) {
        isColleciton = colleciton;
    }

    public void setCollectionType(CollectionHelper.CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
