/*
 * Delivers one transport event to every listener in a set by calling the single callback that a
 * CallType selects, packaged as a Runnable so the caller decides which thread runs it. Each run
 * walks the listener set once. A Throwable from a callback is handed to that same listener's
 * onException, and anything thrown there is dropped, so one failing listener never stops the rest
 * from being called. The detail array is passed on only for NotifyError.
 */
package com.dalverix.gateway.client.event.callback;

import _0._1.invoicewebservices.geinv.InvoiceStub;

import com.dalverix.gateway.client.event.listener.TransportEventListener;
import com.dalverix.gateway.client.event.type.TransportEvent;

import java.util.Set;

/**
 * 負責以非同步且不阻礙main thread 的應發身分進行callback () 的呼叫的callback<br>
 * daemon.
 * 
 */
class TransportEventCallbackDaemon implements Runnable {

	/**
	 * Each constant selects exactly one TransportEventListener callback inside run; the
	 * constructor's type argument fixes which one.
	 */
	public static enum CallType {
		Notified, NotifyFail, NotifyError, Notifying, PreSend, ReNotify, Resending, Sending, Sent, SendFail, ReceiveFail, Received, Receiving, Deleted, DeleteFail
	}

	/**
	 * The same event object is handed to every listener in turn, so a listener that changes it
	 * affects the listeners called after it.
	 */
	TransportEvent transportEvent;
	/**
	 * Kept as the caller's reference and read only when run executes, so changes to the set
	 * between construction and run are seen; a null set makes run return at once.
	 */
	Set<TransportEventListener> listeners;

	CallType type;
	/**
	 * Read only for NotifyError; the three-argument constructor leaves it null.
	 */
	InvoiceStub.Detail[] details;

	/**
	 * Leaves details null, so a NotifyError daemon built with this constructor passes null to
	 * onNotifyError.
	 */
	public TransportEventCallbackDaemon(final Set<TransportEventListener> listeners, final TransportEvent transportEvent, final CallType type) {
		this.transportEvent = transportEvent;
		this.type = type;
		this.listeners = listeners;
	}
	public TransportEventCallbackDaemon(final Set<TransportEventListener> listeners, final TransportEvent transportEvent, final CallType type,InvoiceStub.Detail[] details) {
		this.transportEvent = transportEvent;
		this.type = type;
		this.listeners = listeners;
		this.details=details;
	}

	/**
	 * performs this job.
	 */
	@Override
	public void run() {
		// A null set means nobody to call; an empty set still reaches the switch and simply calls
		// nothing.
		if (listeners == null)
			return;
		// Every case loops over all listeners with the same error handling and differs only in
		// which callback it calls.
		switch (type) {
		case Notified: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onNotified(transportEvent);
				} catch (final Throwable e) {
					// Routes the callback's failure to the listener that threw it; catching
					// Throwable rather than Exception means Errors are routed here too.
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case NotifyFail: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onNotifyFail(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case NotifyError: {
			for (final TransportEventListener listener : listeners) {
				try {
					// The only callback that also receives the detail array, which may be null.
					listener.onNotifyError(transportEvent,details);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Notifying: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onNotifying(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case PreSend: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onPreSend(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case ReNotify: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onReNotify(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Resending: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onResending(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Sending: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onSending(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Sent: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onSent(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case SendFail: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onSendFail(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		// ReceiveFail maps to onRecvFail, the one callback whose name does not follow its
		// constant.
		case ReceiveFail: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onRecvFail(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Received: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onReceived(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Receiving: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onReceiving(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case Deleted: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onDeleted(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}
		case DeleteFail: {
			for (final TransportEventListener listener : listeners) {
				try {
					listener.onDeleteFail(transportEvent);
				} catch (final Throwable e) {
					try {
						listener.onException(e);
					} catch (final Throwable e2) {
						// ignore it
					}
				}
			}
			break;
		}

		// Not reached while each of the 15 constants has a case; a constant added without a case
		// would notify no one.
		default: {
			break;
		}
		}

	}

}
