/*
 * Lombok generates accessors, equality, an all-arguments constructor and a builder for these five
 * fields.
 */
package com.jalrelio.currency;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class CurrencyPlayerData {
    int rank;
    private String name;
    private String currencyId;
    private String formattedValue;
    double value;
}
