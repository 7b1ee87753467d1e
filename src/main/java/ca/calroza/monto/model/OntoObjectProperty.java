package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoObjectPropertyI;

public class OntoObjectProperty extends OntoProperty<OntoObjectProperty> implements OntoObjectPropertyI {
	/**
	 * Indique si la propriété est fonctionnelle inverse : un individu ne peut
	 * être relié par cette propriété qu'à partir d'au plus un autre individu.
	 */
	private boolean isInverseFunctional;
	/**
	 * Range is the set of classes that determine the boundaries for the set of
	 * fillers to which an individual could be connected by a property.
	 * <ul>
	 * <li>When a range restriction or definition is associated with a <strong>role
	 * name</strong>, then the filler of that role must be an individual belonging
	 * to the <strong>range concept expression</strong>.
	 * </ul>
	 */
	private OntoEntityCollectionI<OntoClassI> range;
	/**
	 * The collection of properties declared as super properties
	 * (rdfs:subPropertyOf) of this property. If an object property P is declared
	 * to be a subproperty of an object property Q, then the extension of P is a
	 * subset of the extension of Q. That is, if ⟨x, y⟩ ∈ PI, then ⟨x, y⟩ ∈ QI.
	 */
	private OntoEntityCollectionI<OntoObjectPropertyI> superPropSet;
	/**
	 * The properties declared as inverse of this property {owl:inverseOf}. If PI
	 * is the inverse of QI: ⟨x, y⟩ ∈ QI ⇔ ⟨y, x⟩ ∈ PI.
	 */
	private OntoEntityCollectionI<OntoObjectPropertyI> inverseOfPropSet;

	/**
	 * Domain and range collections are stored as given, not copied; changes made by the caller
	 * show through. Super and inverse property sets always start empty.
	 */
	public OntoObjectProperty(OntoIriI iri, boolean isFunctional, boolean isInverseFunct,
			OntoEntityCollectionI<OntoClassI> domain, OntoEntityCollectionI<OntoClassI> range) {
		super(iri, isFunctional, domain);
		this.isInverseFunctional = isInverseFunct;
		this.range = range;
		superPropSet = new OntoEntitySet<>();
		inverseOfPropSet = new OntoEntitySet<>();
	}

	public OntoObjectProperty(OntoIri iri, boolean isFunctional, boolean isInverseFunc,
			OntoEntityCollectionI<OntoClassI> domain) {
		// With no range given, the range is an empty set rather than null, so getRange callers can
		// stream it directly.
		this(iri, isFunctional, isInverseFunc, domain, new OntoEntitySet<OntoClassI>());
	}

	public OntoObjectProperty(OntoIri iri, boolean isFunctional, boolean isInverseFunc,
			OntoEntityCollectionI<OntoClassI> domain, OntoClassI range) {
		this(iri, isFunctional, isInverseFunc, domain, new OntoEntitySet<OntoClassI>(range));
	}

	public OntoObjectProperty(OntoIri iri, boolean isFunctional, boolean isInverseFunc, OntoClassI domain,
			OntoEntityCollectionI<OntoClassI> range) {
		this(iri, isFunctional, isInverseFunc, new OntoEntitySet<OntoClassI>(domain), range);
	}

	public OntoObjectProperty(OntoIri iri, boolean isFunctional, boolean isInverseFunc, OntoClassI domain,
			OntoClassI range) {
		this(iri, isFunctional, isInverseFunc, new OntoEntitySet<OntoClassI>(domain), new OntoEntitySet<OntoClassI>(range));
	}

	public OntoObjectProperty(OntoIri iri, boolean isFunctional, boolean isInverseFunc) {
		this(iri, isFunctional, isInverseFunc, new OntoEntitySet<OntoClassI>(), new OntoEntitySet<OntoClassI>());
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getRange() {
		return this.range;
	}

	@Override
	public boolean isInverseFunctional() {
		return isInverseFunctional;
	}

	@Override
	public void addSuperObjectProperty(OntoObjectPropertyI superProperty) {
		// Adds one direction only; the super property is not told about this property.
		this.superPropSet.add(superProperty);
	}

	@Override
	public OntoEntityCollectionI<OntoObjectPropertyI> getSuperObjectProperty() {
		return superPropSet;
	}

	@Override
	public OntoEntityCollectionI<OntoObjectPropertyI> getInverseOfProperty() {
		return this.inverseOfPropSet;
	}

	@Override
	public void addInverseOfProperty(OntoObjectPropertyI inverseOfProperty) {
		// The inverse link is recorded on this property only; callers must add the reverse link
		// themselves if both sides should know it.
		this.inverseOfPropSet.add(inverseOfProperty);
	}

	@Override
	public String toString() {
		return "OntoObjectProperty [" + super.toString() + " isInverseFunctional=" + isInverseFunctional + ", range="
				+ range + ", superPropSet=" + superPropSet + ", inverseOfPropSet=" + inverseOfPropSet + "]";
	}
}
