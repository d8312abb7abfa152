package com.dravevan.prime.offers.view;

import com.dravevan.prime.offers.models.Constraint;

/**
 * Abstract Class to build constraint
 * Needs to be extended to build the parts of the constraint
 */
public abstract class ConstraintBuilder {

    /**
     * Set by createConstraint() or setConstraint(); it is null until one of them runs.
     */
    public Constraint constraint;

    public Constraint getConstraint(){
        return constraint;
    }

    public void createConstraint(){
        constraint = new Constraint();
    }

    abstract public void buildTitle();

    abstract public void buildTarget();

    abstract public void buildRule();

    abstract public void buildAmount();

    public void setConstraint(Constraint constraint){
        this.constraint = constraint;
    }

    /**
     * createConstraint() must run first so every build step writes into a fresh Constraint; any
     * constraint given earlier through setConstraint() is replaced.
     */
    public void build(){
        createConstraint();
        buildTitle();
        buildTarget();
        buildRule();
        buildAmount();
    };

}
