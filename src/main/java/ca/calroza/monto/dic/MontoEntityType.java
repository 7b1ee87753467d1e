/*
 * Entity kinds used to choose an identifier's letter and counter.
 */
package ca.calroza.monto.dic;

public enum MontoEntityType {

	ONTOLOGY, ONTOCLASS, ONTOPROPERTY, ONTODATATYPE;

	private String type = this.name();

	public String getEntityType() {

		return type;
	}
}
