package com.dravevan.prime.queries;

/**
 * One selectable query type. The adapter labels rows with getName, sets the input hint from
 * getHint and submits getId.
 */
public class QueryType {

    String id;
    String name;
    String hint;
    
    public String getId() {
        return name;
    }

    public void setId(String id) {
        this.name = id;
    }

    public String getName() {
        return id;
    }

    public void setName(String name) {
        this.id = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
