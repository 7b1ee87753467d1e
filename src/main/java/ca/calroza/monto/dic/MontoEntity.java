package ca.calroza.monto.dic;

/**
 * An entity that the catalog registers under an identifier.
 */
public interface MontoEntity {

}
