/*
 * Fills five 300-entry tables at class load by repeating one pattern per table, so any index from
 * 0 to 299 reads a powerup type. The pattern lengths 10, 15, 20, 20 and 25 all divide 300, so each
 * pattern repeats a whole number of times.
 */
package rayan.break_.bricks;

/**
 * Powerups a broken brick may drop, one table per level range, 300 entries each for randomBonus
 * to pick from. Each table repeats a short pattern of powerup types. The early ranges hold the
 * kinder powerups; invisible bricks come in from level 200, gravity and paddle freeze from 400
 * and death from 600.
 */
class DropTables
{
	static int[] table0To99 = new int[300];
	static int[] table100To199 = new int[300];
	static int[] table200To399 = new int[300];
	static int[] table400To599 = new int[300];
	static int[] table600To999 = new int[300];

	static
	{
		int[][] patterns = {
			{4,1,6,4,7,3,5,8,4,17},
			{4,1,6,2,7,3,9,5,4,8,14,17,15,4,1},
			{4,1,6,2,7,11,9,5,3,4,14,17,15,8,1,9,6,2,11,4},
			{4,1,6,2,10,7,11,9,5,16,3,4,14,17,15,8,1,9,6,2},
			{4,1,6,2,10,7,11,9,5,16,3,4,14,13,17,10,15,8,1,9,6,2,16,11,4}
		};
		// Each table is paired with the pattern at the same index in patterns.
		int[][] tables = { table0To99, table100To199, table200To399, table400To599, table600To999 };
		// Entry i of table t is patterns[t][i % length]. For table100To199, i = 17 reads index 2,
		// which holds 6.
		for (int t = 0; t < tables.length; t++)
			for (int i = 0; i < 300; i++)
				tables[t][i] = patterns[t][i % patterns[t].length];
	}
}
