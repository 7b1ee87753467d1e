package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoAxiomI;

/**
 * An axiom represents an association relation between concepts. It can be
 * represented as follow: determinant --> dependent Example: Child SUBPART_OF
 * Person (Child --> Person) Thus, we call here, determinant, the left hand side
 * and the dependent the right hand side.
 *
 */
public abstract class OntoAxiom<T extends OntoAxiomI> implements OntoAxiomI {
	/** The axiom origin */
	private final OntoAxiomOrigin axiomOrigin;

	/** The annotation collection */
	private OntoAnnotationCollectionI annotationSet;

	/**
	 * The annotation collection starts empty for every axiom.
	 */
	public OntoAxiom(OntoAxiomOrigin axiomOrigin) {
		this.axiomOrigin = axiomOrigin;
		annotationSet = new OntoAnnotationSet();
	}

	@SuppressWarnings("unchecked")
	public T getAxiomSpecificClass() {
		// Unchecked cast: this is correct only when T is declared as the subclass itself, as the
		// concrete axiom classes do.
		return (T) this;
	}

	@Override
	public OntoAxiomOrigin getAxiomOrigin() {
		return axiomOrigin;
	}

	@Override
	public OntoAnnotationCollectionI getAnnotations() {
		return annotationSet;
	}

	@Override
	public void addAnnotation(OntoAnnotationI annotation) {
		annotationSet.addAnnotation(annotation);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Annotations are left out of equality and hashing, so two axioms that differ only in
		// their annotations count as the same axiom in a set.
		result = prime * result + ((axiomOrigin == null) ? 0 : axiomOrigin.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		@SuppressWarnings("rawtypes")
		OntoAxiom other = (OntoAxiom) obj;
		// Origins are compared by reference, which is only the same as equality if OntoAxiomOrigin
		// is an enum or its values are shared instances.
		if (axiomOrigin != other.axiomOrigin)
			return false;
		return true;
	}

}
