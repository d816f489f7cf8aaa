package com.velrizo.foodsafetyshunde;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountTest extends AppTest {
    @Test
    public void storedUserStartsIntoMainScreen() throws Exception {
        MainActivity main = loggedIn("13800000001");
        assertEquals("13800000001", new com.velrizo.foodsafetyshunde.data.ChitChatSQL(main).userInformation().get("userPhone"));
    }
}
