package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoPropertyI;
import ca.calroza.monto.dic.MontoEntityType;

/**
 * Base of the ontology properties: an ontology entity having a functional
 * characteristic and a domain.
 */
public abstract class OntoProperty<T extends OntoPropertyI> extends OntoEntity implements OntoPropertyI {
	/**
	 * When a property can only be true for a single entity for any given value, it
	 * is considered functional. For example, a 'has mother' relation could only be
	 * true for one entity, as, biologically speaking, a person cannot have more
	 * than one mother.
	 * <p>
	 * It is equivalent of <= 1 R at LT level.
	 */
	private final boolean isFunctional;
	/**
	 * The <code>domain</code> defines the set of instances to which this property
	 * can be applied. If a property's domain includes <code>Person</code>, then any
	 * entity that uses that property must be a <code>Person</code>. Multiple
	 * classes in a domain constraint is meant to imply the intersection of the
	 * corresponding classes.
	 */
	private OntoEntityCollectionI<OntoClassI> domain;

	/**
	 * Every property, object or data, is registered with the ONTOPROPERTY entity type; the domain
	 * collection is kept by reference.
	 */
	public OntoProperty(OntoIriI iri, boolean isFunctional, OntoEntityCollectionI<OntoClassI> domain) {
		super(MontoEntityType.ONTOPROPERTY, iri);
		this.isFunctional = isFunctional;
		this.domain = domain;
	}

	@SuppressWarnings("unchecked")
	public T getPropertyType() {
		// Unchecked cast: correct only when T is the concrete subclass itself, as in
		// OntoObjectProperty extending OntoProperty<OntoObjectProperty>.
		return (T) this;
	}

	@Override
	public boolean isFunctional() {
		return this.isFunctional;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getDomain() {
		return this.domain;
	}

	@Override
	public String toString() {
		// Returns no class name or brackets; subclasses wrap this text in their own toString.
		return "isFunctional=" + isFunctional + ", domain=" + domain;
	}
}
