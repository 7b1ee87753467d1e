/*
 * Exercises the IdGenerator instance and the static MontoCatalog. The generator issues ids made of
 * a letter per entity type plus a hexadecimal number, or a hash of an expression. The catalog maps
 * each entity to its id. Ids may already have been drawn earlier in the run, so the tests compare
 * ids with each other instead of with fixed numbers.
 */
package ca.calroza.monto.dic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.model.OntoClass;
import ca.calroza.monto.model.OntoIri;

import org.junit.jupiter.api.Test;

/**
 * Sequential and hash-based ids, and the catalog of entities.
 */
class MontoCatalogTest {

	@Test
	void sequentialIdsFollowEachOtherPerType() {
		IdGenerator generator = IdGenerator.getInstance();
		String first = generator.getNewIdentifier(MontoEntityType.ONTODATATYPE).getValue();
		String second = generator.getNewIdentifier(MontoEntityType.ONTODATATYPE).getValue();

		assertTrue(first.matches("D[0-9a-f]{4}"), first);
		// The second id is the first plus one in hexadecimal; for example, D00a0 is followed by
		// D00a1.
		assertEquals(Integer.parseInt(first.substring(1), 16) + 1, Integer.parseInt(second.substring(1), 16));
		// Each new sequential id is also registered in the generator's catalog.
		assertTrue(generator.getCatalog().contains(new Identifier(second)));
	}

	@Test
	void sequentialIdsGoPastFourDigits() {
		IdGenerator generator = IdGenerator.getInstance();
		String last = "";
		// This loop makes 0x10001 draws, so even a counter starting at zero reaches 0x10000. The
		// number then widens to five digits, giving values like P10000, instead of wrapping.
		for (int i = 0; i <= 0x10000; i++) {
			last = generator.getNewIdentifier(MontoEntityType.ONTOPROPERTY).getValue();
		}
		assertTrue(last.matches("P1[0-9a-f]{4}"), last);
	}

	@Test
	void hashIdsAreEqualForEqualExpressions() {
		IdGenerator generator = IdGenerator.getInstance();
		Identifier id = generator.getOnDemandIdentifier(MontoEntityType.ONTOCLASS, "hasPart some Hand");

		assertEquals(id, generator.getOnDemandIdentifier(MontoEntityType.ONTOCLASS, "hasPart some Hand"));
		// The value is the type letter followed by the hexadecimal form of the absolute
		// String.hashCode. That is why equal strings give equal ids.
		assertEquals("C" + Integer.toHexString(Math.abs("hasPart some Hand".hashCode())), id.getValue());
		assertNotEquals(id, generator.getOnDemandIdentifier(MontoEntityType.ONTOCLASS, "hasPart some Foot"));
	}

	@Test
	void catalogListsEachEntityWithItsId() {
		OntoClass hand = new OntoClass(OntoClassI.OntoClassOrigin.DECLARED, new OntoIri("http://x/Hand"));
		Identifier first = MontoCatalog.addEntity(MontoEntityType.ONTOCLASS, hand);
		// The same class built again is the same entry, with a new id.
		Identifier second = MontoCatalog.addEntity(MontoEntityType.ONTOCLASS,
				new OntoClass(OntoClassI.OntoClassOrigin.DECLARED, new OntoIri("http://x/Hand")));

		// Each addEntity call issues a fresh id, even for an equal entity.
		assertNotEquals(first, second);
		// The catalog is keyed by entity equality, so the second, equal OntoClass overwrites
		// hand's entry with the newer id.
		assertEquals(second, MontoCatalog.getCatalog().get(hand));
		String printed = MontoCatalog.printCatalog();
		// printCatalog writes one "id::entity" line per entry. After the overwrite, the first id
		// no longer appears.
		assertTrue(printed.contains("\n" + second + "::" + hand + "\n"), printed);
		assertTrue(!printed.contains(first + "::"), printed);
	}
}
