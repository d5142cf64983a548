// A plain stand-in of the InMobi ad SDK, which is not part of this project: the codes it answers with.
package com.inmobi.monetization;

public enum IMErrorCode {
	INVALID_REQUEST,
	NO_FILL
}
