/*
 * Null-tolerant size and emptiness checks for lists, plus a splitter into consecutive chunks of a
 * fixed size.
 */
package com.mitenex.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合辅助类
 *
 */
public final class ListUtil {

    /**
     * 获取集合长度<br/>
     * 如果 list 为null，返回0；否则返回list.size()
     * @return List size.
     */
    public static <V> int size(List<V> list) {
        return list == null ? 0 : list.size();
    }

	public static <V> boolean isEmpty(List<V> list) {
		return list == null || list.size() == 0;
	}

	/**
	 * 将集合 list 按照 count 分割成多个集合
	 * @param list 原始集合
	 * @param count 分割数量
	 */
	public static <T> List<List<T>> splitList(List<T> list, int count) {
		// A null list or a count below 1 yields null, not an empty result.
		if ( list == null || count < 1 ) {
			return null;
		}
		List<List<T>> result = new ArrayList<List<T>>();
		int size = list.size();
		if ( size <= count ) {
			// A list no longer than count is added as it is, without copying; an empty list yields
			// one empty chunk.
			result.add(list);
		}
		else {
			// E.g. size 7 and count 3 give pre 2 full chunks and last 1: indexes 0 to 2, 3 to 5,
			// then 6.
			int pre = size / count;
			int last = size % count;
			for (int i=0; i<pre; i++) {
				List<T> itemList = new ArrayList<T>();
				for (int j=0; j<count; j++) {
					itemList.add(list.get(i*count+j));
				}	
				result.add(itemList);
			}
			if (last > 0) {
				List<T> itemList = new ArrayList<T>();
				for (int i=0; i<last; i++) {
					itemList.add(list.get(pre*count+i));
				}
				result.add(itemList);
			}
		}
		return result;
	}
	
}
