package ca.calroza.monto.model;

import ca.calroza.monto.api.ParticipationI;

import java.util.Objects;

/**
 * The cardinality of an association as a range [min,max]; Integer.MAX_VALUE is the unbounded
 * maximum. Two participations with the same range are equal, however they were written: SOME and
 * MIN 1 are both [1,n].
 */
public class Participation implements ParticipationI {
	private final ParticipationType participationType;
	private final int min;
	private final int max;

	/**
	 * SOME gives [1,n], ONLY gives [0,n].
	 */
	public Participation(ParticipationType participationType) {
		// Only SOME gets 1. Every other type gets 0 and then goes through the rules below, so MAX
		// or EXACT passed here give [0,0].
		this(participationType, participationType == ParticipationType.SOME ? 1 : 0);
	}

	/**
	 * MIN gives [cardinality,n], MAX gives [0,cardinality], EXACT gives [cardinality,cardinality].
	 */
	public Participation(ParticipationType participationType, int cardinality) {
		this.participationType = participationType;
		this.min = participationType == ParticipationType.MAX ? 0 : cardinality;
		// Every type except MAX and EXACT, including SOME and ONLY, leaves the maximum at
		// Integer.MAX_VALUE.
		this.max = participationType == ParticipationType.MAX || participationType == ParticipationType.EXACT
				? cardinality : Integer.MAX_VALUE;
	}

	/**
	 * A range [min,max], as merged from two participations.
	 */
	public Participation(int min, int max) {
		this.participationType = ParticipationType.MINMAX;
		this.min = min;
		this.max = max;
	}

	@Override
	public int getMin() {
		return min;
	}

	@Override
	public int getMax() {
		return max;
	}

	@Override
	public ParticipationType getParticipationType() {
		return participationType;
	}

	@Override
	public String getParticipationString() {
		// Integer.MAX_VALUE prints as n, giving for example [0,6] or [1,n].
		return "[" + min + "," + (max == Integer.MAX_VALUE ? "n" : String.valueOf(max)) + "]";
	}

	@Override
	public int hashCode() {
		// The type is left out of hash and equality, so SOME and MIN 1 both hash and compare as
		// [1,n].
		return Objects.hash(min, max);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Participation other = (Participation) obj;
		return min == other.min && max == other.max;
	}

	@Override
	public String toString() {
		return participationType + " " + getParticipationString();
	}
}
