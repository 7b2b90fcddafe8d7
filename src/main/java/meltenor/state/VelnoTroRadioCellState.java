/*
 * Immutable value for a radio cell in a voting question, holding the question index, the chosen
 * instruction and a validity flag, with field-wise equality.
 */
package meltenor.state;

import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;

public final class VelnoTroRadioCellState {
	public final int questionIndex;
	public final QuestionInstruction instruction;
	public final boolean isValid;

	public VelnoTroRadioCellState(int questionIndex, QuestionInstruction instruction, boolean isValid) {
		this.questionIndex = questionIndex;
		this.instruction = instruction;
		this.isValid = isValid;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;

		if (!(other instanceof VelnoTroRadioCellState)) return false;

		VelnoTroRadioCellState otherState = (VelnoTroRadioCellState) other;

		if (questionIndex != otherState.questionIndex) return false;

		// Instructions are compared by reference, not with equals.
		if (this.instruction != otherState.instruction) return false;

		return isValid == otherState.isValid;
	}

	@Override
	public int hashCode() {
		// Fields are combined with the factor 31: index 2, a null instruction and valid true give
		// (2*31+0)*31+1 = 1923.
		int result = Integer.hashCode(questionIndex);
		result = result * 31 + (instruction == null ? 0 : instruction.hashCode());
		result = result * 31 + (isValid ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The instruction is printed under the label instr, not under its field name.
		sb.append("VelnoTroRadioCellState(questionIndex=").append(questionIndex)
				.append(", instr=").append(instruction)
				.append(", isValid=").append(isValid)
				.append(")");
		return sb.toString();
	}
}
