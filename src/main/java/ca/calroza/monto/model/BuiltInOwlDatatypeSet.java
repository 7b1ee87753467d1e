/*
 * Collects a fixed list of seven datatypes into a collection. Each enum constant builds its
 * OntoDatatype once, from a full IRI and a short name, and getSet copies those objects into a new
 * OntoEntitySet.
 */
package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityCollectionI;

public class BuiltInOwlDatatypeSet {
	// all built-in OWL datatypes
	public static OntoEntityCollectionI<OntoDatatypeI> getSet() {
		// A new collection is built on every call, so a caller that adds to or removes from it
		// does not change what later calls return; the datatype objects inside are still the
		// shared enum instances.
		OntoEntityCollectionI<OntoDatatypeI> owlDatatypeSet = new OntoEntitySet<OntoDatatypeI>();
		for (OwlDatatype t : OwlDatatype.values()) {
			owlDatatypeSet.add(t.getType());
		}
		return owlDatatypeSet;
	}

	public enum OwlDatatype {
		OWL_REAL(new OntoDatatype(new OntoIri("http://www.w3.org/2002/07/owl#real", "real"))),
		XSD_INT(new OntoDatatype(new OntoIri("http://www.w3.org/2001/XMLSchema#int", "int"))),
		XSD_INTEGER(new OntoDatatype(new OntoIri("http://www.w3.org/2001/XMLSchema#integer", "integer"))),
		XSD_STRING(new OntoDatatype(new OntoIri("http://www.w3.org/2001/XMLSchema#string", "string"))),
		XSD_DATE(new OntoDatatype(new OntoIri("http://www.w3.org/2001/XMLSchema#date", "date"))),
		XSD_DATETIME(new OntoDatatype(new OntoIri("http://www.w3.org/2001/XMLSchema#dateTime", "dateTime"))),
		XSD_DATETIMESTAMP(
				new OntoDatatype(new OntoIri("http://www.w3.org/2001/XMLSchema#dateTimeStamp", "dateTimeStamp")));

		/**
		 * Set only by the constructor, so each constant keeps the same OntoDatatype and every
		 * getSet call hands out those same objects.
		 */
		private OntoDatatype type;

		OwlDatatype(OntoDatatype ontoType) {
			this.type = ontoType;
		}

		public OntoDatatype getType() {
			return this.type;
		}
	}
}
