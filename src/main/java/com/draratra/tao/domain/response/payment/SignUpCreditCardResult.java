package com.draratra.tao.domain.response.payment;

import com.draratra.tao.domain.response.BaseResponse;

/**
 * Answer to a card registration; the server's message is shown to the user on success.
 */
public class SignUpCreditCardResult extends BaseResponse {
}
