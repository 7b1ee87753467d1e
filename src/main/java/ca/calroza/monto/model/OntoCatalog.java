package ca.calroza.monto.model;

/**
 * The OntoCatalog.
 */
public class OntoCatalog
{

}
