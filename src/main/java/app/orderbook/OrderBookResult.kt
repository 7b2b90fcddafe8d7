/*
 * Sealed outcome of loading an order book, where the base property carries the book for Success
 * and null for Error.
 */
package app.orderbook

public sealed class OrderBookResult(public val orderBook2: OrderBook2?) {

	public class Success(public val data: OrderBook2) : OrderBookResult(data) {
		public override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Success) return false
			return data == other.data
		}

		public override fun hashCode(): Int = data.hashCode()

		public override fun toString(): String = "Success(data=$data)"
	}

	public class Error() : OrderBookResult(null) {
		/**
		 * Never assigned, so it is always null: any two Error instances compare equal, every Error
		 * hashes to 0 and prints "Error(cause=null)".
		 */
		public val cause: Throwable? = null

		public override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Error) return false
			return cause == other.cause
		}

		public override fun hashCode(): Int = cause?.hashCode() ?: 0

		public override fun toString(): String = "Error(cause=$cause)"
	}
}
