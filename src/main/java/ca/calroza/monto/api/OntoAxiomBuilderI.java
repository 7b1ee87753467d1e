package ca.calroza.monto.api;

/**
 * Define the OwlAxiom builder
 *
 */
public interface OntoAxiomBuilderI {

}
