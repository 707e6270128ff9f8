/*
 * Tests TransformHelper, which converts invoice beans between message versions.
 * transformToNewestVersion climbs to the newest version, which here is v31, and transform goes up
 * or down to a named version. TransformHandler.toPreVersion takes a bean one version down. The
 * tests check that dates, enums, decimal amounts and values beyond int range survive, and that
 * with the extra flag a v28 A0401 becomes a v30 C0401.
 */
package com.dalverix.gateway.client.einv.transform;

import static org.junit.Assert.*;

import com.dalverix.gateway.client.einv.transform.proc.TransformHandler;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v26.A0101;
import com.dalverix.gateway.einv.msg.v26.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TransformHelperTest {
	private final TransformHelper helper = new TransformHelper();

	private static RoleDescriptionType role(String id, String name) {
		RoleDescriptionType role = new RoleDescriptionType();
		role.setIdentifier(id);
		role.setName(name);
		return role;
	}

	@Test
	public void v26A0101GoesToNewestAsV31() throws Exception {
		A0101 v26 = new A0101();
		MainType main = new MainType();
		main.setInvoiceNumber("AB12345678");
		// The v26 bean takes a Date; v31 must give it back as the string 20240115.
		main.setADInvoiceDate(new GregorianCalendar(2024, 0, 15).getTime());
		main.setSeller(role("12345678", "賣方公司"));
		main.setBuyer(role("87654321", "買方公司"));
		// The v26 remark "1" must become the enum DeductableExpense in v31.
		main.setBuyerRemark("1");
		v26.setMain(main);
		ProductItem item = new ProductItem();
		item.setDescription("筆記本");
		item.setQuantity("2");
		item.setUnitPrice("50");
		item.setAmount("100");
		item.setSequenceNumber("1");
		DetailsType details = new DetailsType();
		details.setProductItemList(Arrays.asList(item));
		v26.setDetails(details);
		AmountType amount = new AmountType();
		// v26 amounts are strings; in v31 the total is a Long, hence the Long.valueOf(105)
		// comparison.
		amount.setSalesAmount("100");
		amount.setTotalAmount("105");
		v26.setAmount(amount);

		EINVPayload out = helper.transformToNewestVersion(v26);
		assertTrue(out instanceof com.dalverix.gateway.einv.msg.v31.A0101);
		com.dalverix.gateway.einv.msg.v31.A0101 v31 = (com.dalverix.gateway.einv.msg.v31.A0101) out;
		assertEquals("AB12345678", v31.getMain().getInvoiceNumber());
		assertEquals("20240115", v31.getMain().getStringInvoiceDate());
		assertEquals("賣方公司", v31.getMain().getSeller().getName());
		assertEquals("87654321", v31.getMain().getBuyer().getIdentifier());
		assertEquals(com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum.DeductableExpense, v31.getMain().getBuyerRemark());
		assertEquals("筆記本", v31.getDetails().getProductItemList().get(0).getDescription());
		// compareTo ignores scale, so an amount of 100 or 100.00 both pass.
		assertEquals(0, new java.math.BigDecimal("100").compareTo(new java.math.BigDecimal(v31.getDetails().getProductItemList().get(0).getAmount())));
		assertEquals(Long.valueOf(105), v31.getAmount().getTotalAmount());
	}

	@Test
	public void v28A0401WithBB2BCBecomesV30C0401() throws Exception {
		// With the third argument true, the v28 A0401 must become a C0401 at v30.
		EINVPayload out = helper.transform(new com.dalverix.gateway.einv.msg.v28.A0401(), EINVVersion.V30, true);
		assertTrue(out instanceof com.dalverix.gateway.einv.msg.v30.C0401);
	}

	@Test
	public void v28A0401ReachesNewestVersion() throws Exception {
		// Without the flag, the A0401 must stay an A0401 all the way to v31.
		EINVPayload out = helper.transformToNewestVersion(new com.dalverix.gateway.einv.msg.v28.A0401());
		assertTrue(out instanceof com.dalverix.gateway.einv.msg.v31.A0401);
	}

	@Test
	public void v28A0101GoesDownToV26() throws Exception {
		com.dalverix.gateway.einv.msg.v28.A0101 v28 = new com.dalverix.gateway.einv.msg.v28.A0101();
		com.dalverix.gateway.einv.msg.v28.A0101Body.MainType main = new com.dalverix.gateway.einv.msg.v28.A0101Body.MainType();
		main.setInvoiceNumber("AB12345678");
		v28.setMain(main);
		// Going down from v28 to v26 must keep the invoice number.
		EINVPayload out = helper.transform(v28, EINVVersion.V26);
		assertTrue(out instanceof A0101);
		assertEquals("AB12345678", ((A0101) out).getMain().getInvoiceNumber());
	}

	@Test
	public void nullTargetGives4002() throws Exception {
		try {
			// A null target version must fail with the first ARGUMENT_INVALID code.
			helper.transform(new A0101(), null);
			fail();
		} catch (TransformException e) {
			assertEquals(TransformConstant.ARGUMENT_INVALID[0], e.getErrCode());
		}
	}

	@Test
	public void salesAmountBeyondIntRangeReachesV28() throws Exception {
		A0101 v26 = new A0101();
		AmountType amount = new AmountType();
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the v26 string must reach the v28
		// bean as a long without overflow.
		amount.setSalesAmount("3000000000");
		v26.setAmount(amount);
		EINVPayload up = helper.transform(v26, EINVVersion.V28);
		assertEquals(Long.valueOf(3000000000L), ((com.dalverix.gateway.einv.msg.v28.A0101) up).getAmount().getSalesAmount());

		com.dalverix.gateway.einv.msg.v30.A0101 v30 = new com.dalverix.gateway.einv.msg.v30.A0101();
		com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType v30Amount = new com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType();
		v30Amount.setSalesAmount(3000000000L);
		v30.setAmount(v30Amount);
		// The opposite direction: a V30 handler takes the v30 bean one version down, and getMed
		// gives the v28 bean, which must keep the same value.
		TransformObject down = new TransformHandler(EINVVersion.V30).toPreVersion(new TransformObject(v30, false));
		assertEquals(Long.valueOf(3000000000L), ((com.dalverix.gateway.einv.msg.v28.A0101) down.getMed()).getAmount().getSalesAmount());
	}
}
