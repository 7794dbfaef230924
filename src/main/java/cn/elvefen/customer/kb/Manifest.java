/*
 * Exposes the app's JPUSH_MESSAGE permission name as a constant, so code can refer to it without
 * repeating the literal.
 */
package cn.elvefen.customer.kb;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "cn.elvefen.customer.kb.permission.JPUSH_MESSAGE";
	}
}
