/*
 * Holds one query type: the adapter shows name on a radio button and hint in the text box, and
 * sends id with the query.
 */
package com.dravevan.prime.queries;

public class QueryType {

    String name;
    String id;
    String hint;
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
