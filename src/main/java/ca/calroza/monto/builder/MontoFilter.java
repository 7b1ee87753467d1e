/*
 * Reduces an ontology to the object properties and classes named by IRI in an
 * OwlApiOntologyConfiguration, plus whatever those choices pull in. filterOntology builds a fresh
 * Ontology and copies its annotations, datatypes and data properties. It then selects object
 * properties and classes, keeps class axioms in repeated passes that may add required classes, and
 * finally keeps data axioms. Each step reads the class and property sets filled by the steps
 * before it, so the order of calls matters.
 */
package ca.calroza.monto.builder;

import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoAxiomClassInheritanceI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OwlApiOntologyConfiguration;
import ca.calroza.monto.model.OntoClass;
import ca.calroza.monto.model.OntoEntitySet;
import ca.calroza.monto.model.Ontology;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MontoFilter 
{

	protected static final Logger LOGGER = LoggerFactory.getLogger(MontoFilter.class);

	/**
	 * Keeps a data association axiom only when its determinant class has been selected; the data
	 * property and datatype are not checked because filterOntology copies all of them.
	 */
	private static void filterDataAssociationAxiom(Ontology ontoFiltered, OntoAxiomDataAssociationI axiom)
	{
		if (ontoFiltered.getOntoClassSet().contains(axiom.getOntoDeterminant()))
		{
			ontoFiltered.getOntoAxiomSet().add(axiom);
		}
		else
		{
			LOGGER.info(" Ignoring data axiom : " + axiom.getOntoAxiomString() + "\n  "
					+ axiom.getOntoDeterminant().getIri().getFullIri() + " is not selected");
		}
	}

	/**
	 * Handles one inheritance axiom and returns the classes it forced into the filtered ontology.
	 * A declared axiom needs both ends selected. An intersection axiom with a selected determinant
	 * pulls in its dependent, and a union axiom with a selected dependent pulls in its
	 * determinant. Other origins are skipped.
	 */
	private static OntoEntitySet<OntoClass> filterClassInheritenceAxiom(Ontology ontoFiltered,
			OntoAxiomClassInheritanceI axiom) 
	{
		OntoEntitySet<OntoClass> mandatoryClasses = new OntoEntitySet<OntoClass>();


		// Both checks run before any class is added here, so a class pulled in by this same axiom
		// does not change them.
		Boolean selectedDomain = ontoFiltered.getOntoClassSet().contains(axiom.getOntoDeterminant());
		Boolean selectedRange = ontoFiltered.getOntoClassSet().contains(axiom.getOntoDependent());

		filterClassInheritenceAxiomDeclared(ontoFiltered, axiom, selectedDomain, selectedRange);

		if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.INTERSECTION_AXIOM))
		{
			if(selectedDomain == true)
			{
				LOGGER.debug(" Adding mandatory class : "+ axiom.getOntoDependent().getIri().getFullIri()+ " for intersection axiom \n  " + axiom.getOntoAxiomString());
				// The cast assumes the model's OntoClass implementation; the class is also added
				// to the filtered ontology so later checks see it as selected.
				mandatoryClasses.add((OntoClass)axiom.getOntoDependent());
				ontoFiltered.addOntoClass(axiom.getOntoDependent());
				ontoFiltered.addOntoAxiom(axiom);
			}
			else
			{
				LOGGER.debug(" Ignoring intersection isa axiom : " + axiom.getOntoAxiomString() + "\n  "
						+ axiom.getOntoDeterminant().getIri().getFullIri() + " domain is not selected");
			}
		}

		if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.UNION_AXIOM))
		{
			if(selectedRange == true)
			{
				LOGGER.debug(" Adding mandatory class : "+ axiom.getOntoDeterminant().getIri().getFullIri()+ " for union axiom \n  " + axiom.getOntoAxiomString());
				mandatoryClasses.add((OntoClass)axiom.getOntoDeterminant());
				ontoFiltered.addOntoClass(axiom.getOntoDeterminant());
				ontoFiltered.addOntoAxiom(axiom);
			}
			else
			{
				LOGGER.debug(" Ignoring union isa axiom : " + axiom.getOntoAxiomString() + "\n  "
						+ axiom.getOntoDependent().getIri().getFullIri() + " range is not selected");
			}
		}				

		return mandatoryClasses;
	}

	private static void filterClassInheritenceAxiomDeclared(Ontology ontoFiltered, OntoAxiomClassInheritanceI axiom,
			Boolean selectedDomain, Boolean selectedRange) 
	{
		// Only DECLARED axioms are handled here; other origins return without logging. Kept axioms
		// go straight into the axiom set rather than through addOntoAxiom.
		if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.DECLARED)) 
		{
			if (selectedDomain == true) 
			{
				if (selectedRange == true) 
				{
					ontoFiltered.getOntoAxiomSet().add(axiom);
				}
				else 
				{
					LOGGER.debug(" Ignoring declared isa axiom : " + axiom.getOntoAxiomString() + "\n  "
							+ axiom.getOntoDependent().getIri().getFullIri() + " range is not selected");
				}
			}
			else 
			{
				LOGGER.debug(" Ignoring declared isa axiom : " + axiom.getOntoAxiomString() + "\n  "
						+ axiom.getOntoDeterminant().getIri().getFullIri() + " domain is not selected");
			}
		}		

	}

	/**
	 * Dispatches a class association by origin and returns the classes it forced in. The property
	 * check runs against the whole property set, which already holds every data property.
	 * DISJOINT, MERGED and SUPERCLASS origins fall through and are dropped without a log line.
	 */
	private static OntoEntitySet<OntoClass> filterClassAxiomSet(Ontology ontoFiltered,
			OntoAxiomClassAssociationI axiom)
	{
		OntoEntitySet<OntoClass> mandatoryClasses = new OntoEntitySet<OntoClass>();
		boolean selectedDomain = ontoFiltered.getOntoClassSet().contains(axiom.getOntoDeterminant());
		boolean selectedRange = ontoFiltered.getOntoClassSet().contains(axiom.getOntoDependent());
		boolean selectedProperty = ontoFiltered.getOntoPropertySet().contains(axiom.getProperty());

		if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.DECLARED))
		{
			handleDeclaredAxiom(ontoFiltered, axiom, selectedDomain, selectedProperty, selectedRange);
		}
		else if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.INTERSECTION_AXIOM))
		{
			handleIntersectionAxiom(ontoFiltered, axiom, selectedDomain, selectedProperty, mandatoryClasses);
		}
		else if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.UNION_AXIOM))
		{
			handleUnionAxiom(ontoFiltered, axiom, selectedDomain, selectedProperty, mandatoryClasses);
		}
		else if (axiom.getAxiomOrigin().equals(OntoAxiomI.OntoAxiomOrigin.PROPERTY_AXIOM))
		{
			handlePropertyAxiom(ontoFiltered, axiom, selectedDomain, selectedProperty, mandatoryClasses);
		}

		return mandatoryClasses;
	}

	/**
	 * Keeps a declared association only when domain, property and range are all selected; the
	 * first failing check, in that order, is named in the log.
	 */
	private static void handleDeclaredAxiom(Ontology ontoFiltered, OntoAxiomClassAssociationI axiom, boolean selectedDomain, boolean selectedProperty, boolean selectedRange) 
	{
		if (selectedDomain)
		{
			if (selectedProperty)
			{
				if (selectedRange)
				{
					ontoFiltered.addOntoAxiom(axiom);
				}
				else
				{
					logIgnoredAxiom(axiom, axiom.getOntoDependent().getIri().getFullIri(), "range");
				}
			}
			else
			{
				logIgnoredAxiom(axiom, axiom.getProperty().getIri().getFullIri(), "property");
			}
		}
		else
		{
			logIgnoredAxiom(axiom, axiom.getOntoDeterminant().getIri().getFullIri(), "domain");
		}
	}

	/**
	 * Unlike the declared case, the range need not be selected: a selected domain and property
	 * make the dependent class mandatory. With the domain selected but the property not, the log
	 * names the property; with the domain unselected it names the domain.
	 */
	private static void handleIntersectionAxiom(Ontology ontoFiltered, OntoAxiomClassAssociationI axiom, boolean selectedDomain, boolean selectedProperty, OntoEntitySet<OntoClass> mandatoryClasses) 
	{
		if (selectedDomain && selectedProperty)
		{
			LOGGER.debug("Adding mandatory class: " + axiom.getOntoDependent().getIri().getFullIri() + " for intersection class axiom \n" + axiom.getOntoAxiomString());
			mandatoryClasses.add((OntoClass) axiom.getOntoDependent());
			ontoFiltered.addOntoClass(axiom.getOntoDependent());
			ontoFiltered.addOntoAxiom(axiom);
		}
		else
		{
			logIgnoredAxiom(axiom, selectedDomain ? axiom.getProperty().getIri().getFullIri() : axiom.getOntoDeterminant().getIri().getFullIri(), selectedDomain ? "property" : "domain");
		}
	}

	/**
	 * Same rule as the intersection case, applied to union-derived associations.
	 */
	private static void handleUnionAxiom(Ontology ontoFiltered, OntoAxiomClassAssociationI axiom, boolean selectedDomain, boolean selectedProperty, OntoEntitySet<OntoClass> mandatoryClasses)
	{
		if (selectedDomain && selectedProperty)
		{
			LOGGER.debug("Adding mandatory class: " + axiom.getOntoDependent().getIri().getFullIri() + " for union class axiom \n" + axiom.getOntoAxiomString());
			mandatoryClasses.add((OntoClass) axiom.getOntoDependent());
			ontoFiltered.addOntoClass(axiom.getOntoDependent());
			ontoFiltered.addOntoAxiom(axiom);
		}
		else
		{
			logIgnoredAxiom(axiom, selectedDomain ? axiom.getProperty().getIri().getFullIri() : axiom.getOntoDeterminant().getIri().getFullIri(), selectedDomain ? "property" : "domain");
		}
	}

	/**
	 * Same rule again, for associations whose origin is PROPERTY_AXIOM.
	 */
	private static void handlePropertyAxiom(Ontology ontoFiltered, OntoAxiomClassAssociationI axiom, boolean selectedDomain, boolean selectedProperty, OntoEntitySet<OntoClass> mandatoryClasses) 
	{
		if (selectedDomain && selectedProperty)
		{
			LOGGER.debug("Adding mandatory class: " + axiom.getOntoDependent().getIri().getFullIri() + " for property class axiom \n" + axiom.getOntoAxiomString());
			mandatoryClasses.add((OntoClass) axiom.getOntoDependent());
			ontoFiltered.addOntoClass(axiom.getOntoDependent());
			ontoFiltered.addOntoAxiom(axiom);
		}
		else
		{
			logIgnoredAxiom(axiom, selectedDomain ? axiom.getProperty().getIri().getFullIri() : axiom.getOntoDeterminant().getIri().getFullIri(), selectedDomain ? "property" : "domain");
		}
	}

	/**
	 * Writes one debug line naming the axiom origin, its text form, the IRI that blocked it and
	 * which part (domain, property or range) was not selected.
	 */
	private static void logIgnoredAxiom(OntoAxiomClassAssociationI axiom, String iri, String reason) 
	{
		LOGGER.debug("Ignoring " + axiom.getAxiomOrigin() + " class axiom : " + axiom.getOntoAxiomString() + "\n  " + iri + " " + reason + " is not selected");
	}

	/**
	 * Returns the filtered ontology. With no class and no object property IRI configured, the
	 * input is returned as is, cast to Ontology, with no copy.
	 */
	public static Ontology filterOntology(OntologyI onto, OwlApiOntologyConfiguration config) 
	{
		if (config.getOwlObjectPropertyIriSet().isEmpty() && config.getOwlClassIriSet().isEmpty()) 
		{
			return (Ontology) onto;
		}

		// The new ontology keeps the source IRI; datatypes and data properties are copied whole,
		// since only object properties and classes are filtered by IRI.
		Ontology ontoFiltered = new Ontology(onto.getIri());
		ontoFiltered.addAnnotationAll(onto.getAnnotations());

		ontoFiltered.getOntoDatatypeSet().addAll(onto.getOntoDatatypeSet());
		ontoFiltered.getOntoPropertySet().addAll(onto.getOntoDataPropertieSet());

		// Filter Properties
		filterProperties(onto, config, ontoFiltered);

		// filter Classes
		filterClasses(onto, config, ontoFiltered);

		// filter associations
		filterAxioms(onto, ontoFiltered);

		// filter data association axioms
		filterDataAssociationAxioms(onto, ontoFiltered);

		return ontoFiltered;
	}

	/**
	 * Runs last so that classes made mandatory during filterAxioms count as selected domains here.
	 */
	private static void filterDataAssociationAxioms(OntologyI onto, Ontology ontoFiltered) 
	{
		for (OntoAxiomDataAssociationI axiom : onto.getOntoAxiomSet().getDataAxioms())
		{
			filterDataAssociationAxiom(ontoFiltered, axiom);
		}
	}

	/**
	 * Repeats the class axiom passes until the count settles. beforeSize starts at -1, so the
	 * first pass always runs. Trace: pass one finds 3 mandatory classes (before 0, after 3), so
	 * another pass runs; if that pass again finds 3, before and after are both 3 and the loop
	 * ends. A first pass that finds none ends the loop at once.
	 */
	private static void filterAxioms(OntologyI onto, Ontology ontoFiltered) 
	{
		// Repeat until the number of mandatory classes no longer changes
		int afterSize = 0;
		for (int beforeSize = -1; (beforeSize != afterSize); )
		{
			// The set is rebuilt on each pass, while classes added to ontoFiltered stay there.
			// Additions from one pass can therefore satisfy another axiom's checks in the next
			// pass, and the loop compares only the per-pass count.
			OntoEntitySet<OntoClass> mandatoryClasses = new OntoEntitySet<OntoClass>();
			for (OntoAxiomClassInheritanceI axiom : onto.getOntoAxiomSet().getClassInheritenceAxioms())
			{
				mandatoryClasses.addAll(filterClassInheritenceAxiom(ontoFiltered, axiom));
			}
			for (OntoAxiomClassAssociationI axiom : onto.getOntoAxiomSet().getClassAxioms()) 
			{
				mandatoryClasses.addAll(filterClassAxiomSet(ontoFiltered, axiom));
			}
			beforeSize = afterSize;
			afterSize = mandatoryClasses.size();
		}
	}

	/**
	 * With no class IRI configured every class is copied. Otherwise only DECLARED classes can be
	 * chosen, looked up by full IRI, and configured IRIs that match none are skipped silently.
	 */
	private static void filterClasses(OntologyI onto, OwlApiOntologyConfiguration config, Ontology ontoFiltered) 
	{
		if(config.getOwlClassIriSet().isEmpty() == true)
		{
			ontoFiltered.getOntoClassSet().addAll(onto.getOntoClassSet());
		}
		else
		{
			Map<String, OntoClassI> classIriMap = new HashMap<String, OntoClassI>();		
			for(OntoClassI c: onto.getOntoClassSet(OntoClassI.OntoClassOrigin.DECLARED))
			{
				classIriMap.put(c.getIri().getFullIri(), c);
			}
			for (String iri :config.getOwlClassIriSet())
			{
				if (classIriMap.containsKey(iri))
				{
					ontoFiltered.addOntoClass(classIriMap.get(iri));
				}
			}
		}
	}
	/**
	 * With no object property IRI configured all object properties are copied; otherwise a
	 * property is kept when its full IRI equals a configured one by exact string comparison.
	 */
	private static void filterProperties(OntologyI onto, OwlApiOntologyConfiguration config, Ontology ontoFiltered) 
	{
		// if config Object Property list is empty
		if (config.getOwlObjectPropertyIriSet().isEmpty() == true) 
		{
			ontoFiltered.getOntoPropertySet().addAll(onto.getOntoObjectPropertieSet());
		}
		else
		{
			for (OntoObjectPropertyI op : onto.getOntoObjectPropertieSet()) 
			{
				for (String iri : config.getOwlObjectPropertyIriSet()) 
				{
					if (op.getIri().getFullIri().equals(iri)) 
					{
						ontoFiltered.addOntoObjectProperty(op);
					}
				}
			}
		}
	}

}
