/*
 * Hands out identifiers for model entities, either sequentially per entity type or from a string's
 * hash code, and records each one in a catalog. The per-type counters are static, so one sequence
 * is shared program-wide through the single instance. Each id starts with a type letter: O, C, P
 * or D, or X for anything else.
 */
package ca.calroza.monto.dic;

import java.util.Collections;
import java.util.LinkedHashSet;

public class IdGenerator {

	private static IdGenerator instance = new IdGenerator();

	/**
	 * The counters start at zero and are never reset; emptyCatalog clears only the set, so later
	 * ids keep counting.
	 */
	private static Integer onto_seq = 0x0; // MontoEntityType ONTOLOGY
	private static Integer ontoClass_seq = 0x0; // MontoEntityType ONTOCLASS
	private static Integer ontoProperty_seq = 0x0; // MontoEntityType ONTOPROPERTY
	private static Integer ontoDatatype_seq = 0x0; // MontoEntityType ONTODATATYPE
	private static Integer other_seq = 0x0; // other MontoEntityType

	/**
	 * A LinkedHashSet keeps ids in the order they were issued.
	 */
	private LinkedHashSet<Identifier> catalog;

	private IdGenerator() {
		this.catalog = new LinkedHashSet<Identifier>();
	}

	public static IdGenerator getInstance() {

		return instance;
	}

	/**
	 * Builds a sequential id of a type letter and at least four hex digits, e.g. sequence 26 for
	 * ONTOCLASS gives "C001a". Past 0xffff no padding is needed, and the id has more digits.
	 */
	private Identifier genSeqBase16Id(MontoEntityType type) {
		String s;
		int minDigits = 4;
		String prefix;
		String p = Integer.toHexString(Integer.MAX_VALUE);
		s = "XX" + p;

		Integer seq;
		switch (type) {

		case ONTOLOGY:
			seq = onto_seq;
			onto_seq++;

			p = Integer.toHexString(seq);
			prefix = String.join("", Collections.nCopies(Math.max(0, minDigits - p.length()), "0"));
			s = "O" + prefix + p;
			break;

		case ONTOCLASS:
			seq = ontoClass_seq;
			ontoClass_seq++;

			p = Integer.toHexString(seq);
			prefix = String.join("", Collections.nCopies(Math.max(0, minDigits - p.length()), "0"));
			s = "C" + prefix + p;
			break;

		case ONTOPROPERTY:
			seq = ontoProperty_seq;
			ontoProperty_seq++;

			p = Integer.toHexString(seq);
			prefix = String.join("", Collections.nCopies(Math.max(0, minDigits - p.length()), "0"));
			s = "P" + prefix + p;
			break;

		case ONTODATATYPE:
			seq = ontoDatatype_seq;
			ontoDatatype_seq++;

			p = Integer.toHexString(seq);
			prefix = String.join("", Collections.nCopies(Math.max(0, minDigits - p.length()), "0"));
			s = "D" + prefix + p;
			break;

		default:
			seq = other_seq;
			other_seq++;

			p = Integer.toHexString(seq);
			prefix = String.join("", Collections.nCopies(Math.max(0, minDigits - p.length()), "0"));
			s = "X" + prefix + p;
			break;
		}

		Identifier id = new Identifier(s);
		catalog.add(id);
		return id;
	}

	/**
	 * Hash ids have no padding, unlike sequential ones. For example, "a" hashes to 97, which gives
	 * "C61" for ONTOCLASS. Integer.MIN_VALUE is special-cased because Math.abs leaves it negative,
	 * so it maps to 7fffffff. Distinct strings can share a hash and then get the same id.
	 */
	private Identifier genHash(MontoEntityType type, String montoEntityExp) {
		String p;
		int hashCode = montoEntityExp.hashCode();
		if (hashCode == Integer.MIN_VALUE) {
			p = Integer.toHexString(Integer.MAX_VALUE);

		} else {
			p = Integer.toHexString(Math.abs(hashCode));
		}

		String s;
		switch (type) {

		case ONTOLOGY:
			s = "O" + p;
			break;

		case ONTOCLASS:
			s = "C" + p;
			break;

		case ONTOPROPERTY:
			s = "P" + p;
			break;

		case ONTODATATYPE:
			s = "D" + p;
			break;

		default:
			s = "X" + p;
			break;
		}

		Identifier id = new Identifier(s);
		catalog.add(id);
		return id;
	}

	public Identifier getNewIdentifier(MontoEntityType type) {

		return genSeqBase16Id(type);
	}

	public Identifier getOnDemandIdentifier(MontoEntityType type, String montoEntityExp) {

		return genHash(type, montoEntityExp);
	}

	/**
	 * Returns the live set, so callers' changes affect the catalog itself.
	 */
	public LinkedHashSet<Identifier> getCatalog() {
		return catalog;
	}

	public int getSize() {
		return catalog.size();
	}

	public void emptyCatalog() {

		this.catalog.clear();
	}
}
