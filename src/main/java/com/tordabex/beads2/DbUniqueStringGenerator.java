package com.tordabex.beads2;

public class DbUniqueStringGenerator {
	private static int generateCount = 0;
	private static final int MAX_GENERATE_COUNT = 9999;

	private DbUniqueStringGenerator() {
		// Do nothing
	}

	/**
	 * 取得唯一的字串資訊
	 * 
	 * @return 唯一的字串
	 */
	public synchronized static String getUniqueString() {
		// The counter wraps to 0 once 9999 has been used.
		if (generateCount > MAX_GENERATE_COUNT) {
			generateCount = 0; // Reset it If exceed the max generate count
		}

		String tmpUniqueString = Long.toString(System.currentTimeMillis()); // Get the current time

		// The counter is appended without padding, e.g. time 123456 and count 7 give "1234567".
		tmpUniqueString = tmpUniqueString + Integer.toString(generateCount);
		++generateCount;

		return tmpUniqueString.trim();
	}
}
