package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoPrefixI;

/**
 * The ontological prefix binds a short alias to a namespace.
 * <p>
 * Particular care should be treaten in order to not use char as prefixes.
 * Although are supported, they could be ambiguous. As per the XML spec
 * <p>
 * <i> namespace prefix declarations and names of element and attribute types
 * match the [Namespaces]
 * production: that is, they MUST NOT contain a colon (U+003A), except for the
 * namespace declarations <code>xmlns</code> and <code>xmlns:<i>training</i></code>. </i>
 */
public class OntoPrefix implements OntoPrefixI {
	/**
	 * The syntax <code>xmlns:<i>training</i></code> allows the prefix to link
	 * between a term and a namespaces
	 */
	private final String alias;
	/**
	 * Namespace is most often a URI but can be any string that is unique. For
	 * instance, 'ISBN 0-395-36341-1'
	 */
	private final String path;

	/**
	 * Default constructor.
	 * 
	 * @param prefix, the alias short name of the line
	 * @param path,   the NAMESPACES, a name, or a pathway
	 */
	public OntoPrefix(String prefix, String path) {
		// Alias "" or ":" marks the ontology's own prefix; Ontology.getOntologyPrefix looks for
		// exactly these two values.
		alias = prefix;
		this.path = path;
	}

	/**
	 * Alias is the short name without any symbol. "" and ":" are considered as the
	 * prefix of the ontology itself
	 */
	@Override
	public String getAlias() {
		return alias;
	}

	/**
	 * Hierarchical unique string characterizing the ontology path.
	 */
	@Override
	public String getPath() {
		// Used as-is as the head of full IRIs by the prefix-based OntoIri constructor, so it
		// should end with its separator character.
		return path;
	}

	@Override
	public String toString() {
		return "OntoPrefix [alias=" + alias + ", path=" + path + "]";
	}
}
