/*
 * Caches compiled regex Patterns by their source string in a size-bounded map that drops the least
 * recently used entry.
 */
package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache
{
	private LruMap cache;

	public PatternCache(int size)
	{
		cache = new LruMap(size);
	}

	/**
	 * Compiles the passed regular expression, returning an existing compiled
	 * instance if possible.
	 */
	public Pattern compilePattern(String regex)
	{
		Pattern result = (Pattern)cache.get(regex);
		if(result != null)
			return result;

		result = Pattern.compile(regex);
		cache.put(regex, result);
		return result;
	}

	private static class LruMap
	{
		private LinkedHashMap map;
		private int maxSize;

		@SuppressWarnings("serial")
		public LruMap(int size)
		{
			maxSize = size;
			// Lets size entries fit under the 0.75 load factor without rehashing; for size 100
			// this gives 133 + 1 = 134.
			int capacity = (size * 4 / 3) + 1;

			// LinkedHashMap with accessOrder=true works as an LRU Cache.
			map = new LinkedHashMap(capacity, 0.75f, true) {
				protected boolean removeEldestEntry(Map.Entry eldest) {
					return size() > maxSize;
				}
			};
		}

		/**
		 * Synchronized because a get on an access-ordered LinkedHashMap reorders its entries, so
		 * reads also change the map.
		 */
		public synchronized Object get(Object key)
		{
			return map.get(key);
		}

		public synchronized void put(Object key, Object value)
		{
			map.put(key, value);
		}
	}
}
