package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoPrefixI;

/**
 * An IRI is a string of characters that uniquely identifies a resource on the
 * Web. The Internationalized Resource Identifier (IRI) is the umbrella term for
 * the universal identifier (URI). IRI is a sequence of characters from the
 * "extended ASCII"or UNICODE character set. Some Systems (such as distributed
 * objects systems) call this a «Handle», but the Web uses URI. Sometimes called
 * a URL, it literally points to something -- so be careful when an IRI appears
 * as the subject of a statement--, describable by statements, and always
 * associated with certain actions.
 * <p>
 * A full IRI is locally unique. It is globally unique if the naming authority
 * is, viewed as a resource, globally unique. The IRI must convey its meaning
 * intrinsically: the short one could possibly be misunderstood
 *
 */
public class OntoIri implements OntoIriI {
	/**
	 * The complete (long) form of the IRI, composed of the prefix IRI and the
	 * local IRI.
	 */
	private String fullIri;
	/**
	 * The short form of the IRI. It must be unique in a scope of an ontology.
	 * <p>
	 * The ShortIri is used in description logic axioms for readability
	 */
	private String shortIri;

	/**
	 * Constructor of Handle URI where the long form alpha-numerical character
	 * sequence could be easily understood by users AND by machines
	 * 
	 * @param completeIri, a character sequence characterizing the IRI
	 * @param shortIri,    a character sequence characterizing the short IRI
	 */
	public OntoIri(String completeIri, String shortIri) {
		this.fullIri = completeIri;
		this.shortIri = shortIri;
	}

	/**
	 * Constructor of URI where the long form alpha-numerical character sequence
	 * should be easily understood by users AND by machines.
	 * <p>
	 * <strong> The short IRI is the part of the IRI following its last
	 * '/'</strong>.
	 * 
	 * @param completeIri, a character sequence characterizing the IRI
	 */
	public OntoIri(String completeIri) {
		this(completeIri, completeIri.substring(completeIri.lastIndexOf('/') + 1));
	}

	/**
	 * Constructor de Handle URI où une séquence de caractères alpha-numériques de
	 * forme longue doit être facilement comprises par l'utilisateur ET la machine.
	 * <p>
	 * <strong> Le préfixe et l'IRI sont simplement concatenés.</strong>
	 * 
	 * @param prefix, a character string formating a valid IRI
	 * @param iri,    a character string; part of the IRI
	 */
	public OntoIri(OntoPrefixI prefix, String iri) {
		this(prefix.getPath() + iri, iri);
	}

	/**
	 * Provides the complete IRI, with the prefix IRI and the local IRI
	 * 
	 * @return the complete form of the IRI.
	 */
	@Override
	public String getFullIri() {
		return this.fullIri;
	}

	/**
	 * Provides the short IRI
	 * 
	 * @return the short form of the IRI.
	 */
	@Override
	public String getShortIri() {
		return this.shortIri;
	}

	/**
	 * Vérifier l'équivalence de deux IRI à partir de leurs formes longue et
	 * courte.
	 * 
	 * @param iri
	 * @return vrai si le IRI vérifié est équivalent
	 */
	@Override
	public boolean isEquivalent(OntoIriI iri) {
		assert iri != null : "ca.calroza.monto.api.OntoIri_i#isEquivalent : IRI is null";

		// The same instance is equivalent; any other IRI must match in both forms below.
		if (iri == this) {
			return true;
		}
		// Vérifier l'égalité de la forme courte et longue
		if (iri.getFullIri().equals(this.fullIri) && iri.getShortIri().equals(this.shortIri)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match: a subclass or another OntoIriI implementation never equals an
		// OntoIri, even with the same full IRI.
		if (getClass() != obj.getClass()) {
			return false;
		}
		OntoIri other = (OntoIri) obj;
		// Identity rests on the full IRI alone; the short IRI is ignored so that differently
		// abbreviated forms of one IRI collapse in sets.
		if (fullIri == null) {
			if (other.fullIri != null) {
				return false;
			}
		} else if (!fullIri.equals(other.fullIri)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Must stay in step with equals: hash only the full IRI, with a null full IRI hashing to 0
		// inside the formula.
		result = prime * result + ((fullIri == null) ? 0 : fullIri.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "OntoIRI [fullIRI=" + getFullIri() + ", shortIRI=" + getShortIri() + "]";
	}
}
