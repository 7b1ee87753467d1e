package ca.calroza.monto.api;

/**
 * Describe a ontological association inheritance relation
 * 
 */
public interface OntoAxiomInheritanceI extends OntoAxiomI {

}
