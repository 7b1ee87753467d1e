/*
 * Collection of axioms of one type that can also print itself, split its contents into data
 * association, class association and class inheritance views, and return sub-collections keyed on
 * a class.
 */
package ca.calroza.monto.api;

import java.util.Collection;
import java.util.Set;

public interface OntoAxiomCollectionI<T extends OntoAxiomI> extends Collection<T> 
{
	/**
	 * Print all axioms in axiom collection
	 * 
	 * @return all axioms content
	 */
	public String printCollection();

	public Set<T> getAllAxioms();

	public Set<OntoAxiomDataAssociationI> getDataAxioms();

	public Set<OntoAxiomClassAssociationI> getClassAxioms();

	public Set<OntoAxiomClassInheritanceI> getClassInheritenceAxioms();

	public OntoAxiomCollectionI<OntoAxiomI> getDeterminantEntityAxiomSet(OntoClassI OntoClass);

	public OntoAxiomCollectionI<OntoAxiomI> getDependentEntityAxiomSet(OntoClassI OntoClass);
}
