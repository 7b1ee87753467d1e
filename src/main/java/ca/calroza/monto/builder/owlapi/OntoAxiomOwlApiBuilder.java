/*
 * Declares an empty public class with no fields or methods.
 */
package ca.calroza.monto.builder.owlapi;

public class OntoAxiomOwlApiBuilder {
}
