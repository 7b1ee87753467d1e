package ca.calroza.monto.builder;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntologyI;

/**
 * This interface defines the methods that an ontology builder must implement.
 */
public interface OntologyBuilderI {
    /**
     * Gets the ontology instance that is being constructed by this builder.
     *
     * @return the ontology instance that is being constructed.
     */
    public OntologyI getOntology();

    /**
     * Sets the ontology alias.
     */
    public void setAlias();

    /**
     * Sets the version.
     */
    public void setVersion();

    /**
     * Sets the top class.
     *
     * @param classList
     *            the class list
     */
    public void setTopClass(OntoClassI classList);

    /**
     * Add to the ontology a set of prefix.
     */
    public void addOntologyPrefixSet();

    /**
     * Add to the ontology a set of annotation.
     */
    public void addOntologyAnnotationSet();

    /**
     * Add to the ontology a set of datatype.
     */
    public void addDatatypeSet();

    /**
     * Add to the ontology a set data property.
     */
    public void addDataPropertySet();

    /**
     * Add to the ontology a set of object property.
     */
    public void addObjectPropertySet();

    /**
     * Add to the ontology a set of onto class.
     */
    public void addOntoClassSet();

    /**
     * Add to the ontology a set of onto axiom.
     */
    public void addOntoAxiomSet();

}
