package ca.calroza.monto.api;

import java.util.Set;

/**
 * Interface to model an ontological entity collection
 *
 */
public interface OntoEntityCollectionI<T extends OntoEntityI> extends Set<T> {

	/**
	 * Print all entities in entity collection
	 * 
	 * @return all entities content
	 */
	public String printCollection();

}
