/*
 * Static registry that maps each entity to the sequential identifier it received from IdGenerator,
 * kept in insertion order.
 */
package ca.calroza.monto.dic;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MontoCatalog {

	private static Map<MontoEntity, Identifier> catalog = new LinkedHashMap<>();

	private MontoCatalog() {
	}

	/**
	 * Always draws a new id. Adding an entity that equals an existing key replaces its id, yet the
	 * type counter still advances.
	 */
	public static Identifier addEntity(MontoEntityType type, MontoEntity entity) {

		Identifier id = IdGenerator.getInstance().getNewIdentifier(type);

		// Add entity to catalog
		MontoCatalog.catalog.put(entity, id);

		return id;
	}

	public static Map<MontoEntity, Identifier> getCatalog() {

		return catalog;
	}

	/**
	 * Returns a live key view; removing from it removes catalog entries.
	 */
	public static Set<MontoEntity> getEntityCatalog() {

		return catalog.keySet();
	}

	/**
	 * Returns a copy, so edits do not reach the catalog.
	 */
	public static Set<Identifier> getIdCatalog() {

		return new LinkedHashSet<>(catalog.values());
	}

	public static String printCatalog() {

		StringBuilder s = new StringBuilder();
		s.append(
				"\n=======================================================" + " \n OntoRel Catalog"
						+ "\n=======================================================" + " \n");

		// One line per entry in insertion order, formatted as id::entity.
		for (Map.Entry<MontoEntity, Identifier> e : getCatalog().entrySet()) {
			s.append(e.getValue() + "::" + e.getKey() + "\n");
		}
		return s.toString();
	}
}
